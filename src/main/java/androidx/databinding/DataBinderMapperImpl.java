package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates by this name. It merges the mapper of the app
 * module, which in turn names the mapper of the base adapters as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new io.jalvolia.core.DataBinderMapperImpl());
  }
}
