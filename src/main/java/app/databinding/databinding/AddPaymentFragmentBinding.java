package app.databinding.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wdaa.whatsdog.R;

/**
 * Binding of layout add_payment_fragment, in the form the data binding compiler generates: the
 * views with ids, found once when the binding is made. The layout has no variables or expressions.
 */
public class AddPaymentFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's number is its slot in the bindings array. Slot 0 is the root, so numbering
        // starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.pay_step, 2);
        sViewsWithIds.put(R.id.you_choose_pay, 3);
        sViewsWithIds.put(R.id.status_message, 4);
        sViewsWithIds.put(R.id.options_view, 5);
        sViewsWithIds.put(R.id.error_layout, 6);
    }

    @NonNull
    public final TextView content;
    @NonNull
    public final LinearLayout payStep;
    @NonNull
    public final TextView youChoosePay;
    @NonNull
    public final TextView statusMessage;
    @NonNull
    public final RecyclerView optionsView;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1;

    public AddPaymentFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AddPaymentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields, because the layout has no variables.
        super(bindingComponent, root, 0);
        this.content = (TextView) bindings[1];
        this.payStep = (LinearLayout) bindings[2];
        this.youChoosePay = (TextView) bindings[3];
        this.statusMessage = (TextView) bindings[4];
        this.optionsView = (RecyclerView) bindings[5];
        this.errorLayout = (LinearLayout) bindings[6];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's binding tag once it is found; setRootTag then links root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one first pass. Since there are no expressions, executeBindings only clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough with no variables; any nonzero value means a pass is
            // pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
