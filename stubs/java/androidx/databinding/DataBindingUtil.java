// Stand-in for the data binding runtime's DataBindingUtil (androidx.databinding): inflates and binds
// layouts through the app's DataBinderMapperImpl and the mappers it depends on.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static final List<DataBinderMapper> sMappers = new ArrayList<>();
    private static DataBindingComponent sDefaultComponent = null;

    static {
        DataBinderMapper app = new com.garnebex.android.DataBinderMapperImpl();
        sMappers.add(app);
        sMappers.addAll(app.collectDependencies());
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            // Binds only the last child added; the library binds every view the inflation added
            // and treats a null parent as not attaching.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(component, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        for (int i = 0; binding == null && i < sMappers.size(); i++) {
            binding = sMappers.get(i).getDataBinder(component, root, layoutId);
        }
        return (T) binding;
    }
}
