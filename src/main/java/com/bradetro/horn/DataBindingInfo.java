/*
 * An empty class whose only member is a no-argument constructor, so it carries no state.
 */
package com.bradetro.horn;

public class DataBindingInfo {

  public DataBindingInfo() {
  }
}
