/*
 * Maps layout resource ids and root view tags to generated binding classes for this module's
 * single layout. Two static tables work in opposite directions: layoutIds turns a resource id into
 * a local constant that getDataBinder switches on, and LayoutIdMap turns a root view tag back into
 * the resource id. collectDependencies lists the base adapters mapper alongside this one.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.databinding.AddPaymentFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
     * means the layout does not belong to this module.
     */
    private static final int LAYOUT_ADDPAYMENTFRAGMENT = 1;

    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(Layouts.add_payment_fragment, LAYOUT_ADDPAYMENTFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, passing Layouts.add_payment_fragment yields 1 and enters the switch, while
        // any other id yields 0 and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ADDPAYMENTFRAGMENT: {
                    // The tag must equal the key stored in LayoutIdMap exactly, and any other
                    // non-null tag on this layout's root throws below.
                    if ("layout/add_payment_fragment_0".equals(tag)) {
                        return new AddPaymentFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for add_payment_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unknown tag give 0, the same not-found value that layoutIds uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module's layouts have no variables; only the BR id 0, "_all", is known.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIdMap = new HashMap<>(1);

        static {
            layoutIdMap.put("layout/add_payment_fragment_0", Layouts.add_payment_fragment);
        }
    }
}
