package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: the app's own modules' mappers merged. Adding the main
 * module's mapper brings in the ones it depends on (common, res, baseAdapters) as well.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralnolor.mmsc.main.DataBinderMapperImpl());
  }
}
