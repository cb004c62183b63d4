package androidx.databinding;

/**
 * The app's mapper list that DataBindingUtil loads, in the form the data binding compiler
 * generates: the app's AppDataBinderMapper, whose dependencies (the module's mapper and the
 * base adapters) are added with it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Adding the app's mapper also brings in the mappers it lists as dependencies, so only it
        // is named.
        addMapper(new com.selrania.AppDataBinderMapper());
    }
}
