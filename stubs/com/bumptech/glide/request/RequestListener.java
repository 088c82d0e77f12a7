// Stands in for Glide RequestListener: hears a load's outcome before the target does; true means it handled it.
package com.bumptech.glide.request;

import com.bumptech.glide.request.target.Target;

public interface RequestListener {
    boolean onLoadFailed(Exception e, Object model, Target target, boolean isFirstResource);

    boolean onResourceReady(Object resource, Object model, Target target, Object dataSource, boolean isFirstResource);
}
