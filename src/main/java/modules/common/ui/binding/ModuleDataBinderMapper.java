package modules.common.ui.binding;

/**
 * The payment module's mapper under the name the app's mapper lists it by.
 */
public class ModuleDataBinderMapper extends app.databinding.AppDataBinderMapper {
}
