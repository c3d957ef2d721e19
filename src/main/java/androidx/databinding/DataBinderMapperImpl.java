package androidx.databinding;

/**
 * DataBindingUtil creates this class by name. It merges the app's mapper, which in turn collects
 * the mapper of databinding-adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bradetro.horn.DataBinderMapperImpl());
  }
}
