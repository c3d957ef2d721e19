package com.bradetro.horn.db;

public final class R {
  private R() {}
}
