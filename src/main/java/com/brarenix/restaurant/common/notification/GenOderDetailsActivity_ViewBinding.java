/*
 * Fills GenOderDetailsActivity's two public text-view fields from the given root view, and unbind
 * clears them again exactly once.
 */
package com.brarenix.restaurant.common.notification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class GenOderDetailsActivity_ViewBinding implements Unbinder {
    private GenOderDetailsActivity target;

    public GenOderDetailsActivity_ViewBinding(GenOderDetailsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
        // quoted field name goes into the message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    }

    @Override
    public void unbind() {
        GenOderDetailsActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.descTv = null;
    }
}
