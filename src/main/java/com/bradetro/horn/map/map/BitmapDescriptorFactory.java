/*
 * Builds `BitmapDescriptor` wrappers for map markers from a ready `Bitmap`, a drawable resource,
 * or a text label drawn into a bitmap. The label path inflates a layout with `fromView`, then
 * measures and lays it out at its natural size. It copies the view's drawing cache into a new
 * `Bitmap` and passes that to `fromBitmap(Bitmap)`. Bitmap and resource descriptors share one
 * static cache of weak references keyed by an int. A live descriptor whose bitmap is not recycled
 * is reused until the garbage collector drops it.
 */
package com.bradetro.horn.map.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradetro.horn.map.R;
import com.bradetro.horn.map.widget.StrokeTextView;

import java.lang.ref.WeakReference;

public class BitmapDescriptorFactory {
    /**
     * Keys are `Bitmap.hashCode()` for bitmaps and the `String` hash of the decimal resource id
     * for resources, both in this one map. Weak references let descriptors that no caller holds be
     * collected.
     */
    private static SparseArray<WeakReference<BitmapDescriptor>> cache = new SparseArray<>();
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null){
            return null;
        }
        int id = bitmap.hashCode();
        WeakReference<BitmapDescriptor> ref = cache.get(id);
        BitmapDescriptor cached = ref != null ? ref.get() : null;
        // Reuse needs both a reachable descriptor and an unrecycled bitmap; otherwise the stale
        // entry is removed and a fresh descriptor is stored under the same key.
        if (cached != null && !cached.getBitmap().isRecycled()) {
            return cached;
        }
        cache.remove(id);
        BitmapDescriptor descriptor = new BitmapDescriptor();
        descriptor.setBitmap(bitmap);
        cache.put(id, new WeakReference<>(descriptor));
        return descriptor;
    }
    public static BitmapDescriptor fromResources(Resources resources, int resId) {
        // For example, resId 5 gives "5".hashCode() = 53, so repeated calls with 5 look up key 53.
        int id = String.valueOf(resId).hashCode();
        WeakReference<BitmapDescriptor> ref = cache.get(id);
        BitmapDescriptor cached = ref != null ? ref.get() : null;
        if (cached != null && !cached.getBitmap().isRecycled()) {
            return cached;
        }
        cache.remove(id);
        BitmapDescriptor descriptor = new BitmapDescriptor();
        descriptor.setBitmap(BitmapFactory.decodeResource(resources, resId));
        cache.put(id, new WeakReference<>(descriptor));
        return descriptor;
    }

    public static BitmapDescriptor fromBitmap(Context context, String description){
        // Defaults are the point drawable, black as `fillColor`, and type 0, which selects the
        // right-description layout.
        return fromBitmap(context,description, R.drawable.map_description_point, Color.parseColor("#000000"),0);
    }

    public static BitmapDescriptor fromBitmap(Context context, String description, int typePoint, int fillColor, int type) {
        View view = BitmapDescriptorFactory.fromView(context,description,typePoint, fillColor, type);
        view.setDrawingCacheEnabled(true);
        // `fromView` inflates with a null parent, so the root has no layout params until this line
        // sets them.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // UNSPECIFIED specs let the view take its own wanted size; the layout call that follows
        // fixes that size, because a view never laid out has zero size and nothing to draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache(true);
        // Copies the cache into a separate `Bitmap` before caching is switched off on the next
        // line.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Same render steps as the label overload, but for a view the caller supplies, and without
     * setting layout params.
     */
    public static BitmapDescriptor fromBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static View fromView(Context context, String description, int typePoint, int fillColor,
                                int type){
        int layout;
        // Type 0 picks the right-description layout; any other value, for example 1, picks the
        // left one.
        if (type == 0){
            layout = R.layout.map_right_description_layout;
        }else {
            layout = R.layout.map_left_description_layout;
        }
        View view = LayoutInflater.from(context).inflate(layout, null);
        // The inflated layout must contain both ids; `findViewById` returns null otherwise and the
        // calls below throw.
        StrokeTextView descriptionView = view.findViewById(R.id.map_view_description);
        ImageView imageView = view.findViewById(R.id.map_view_point);
        imageView.setImageResource(typePoint);
        descriptionView.setText(description);
        descriptionView.setStroke(fillColor,Color.WHITE);
        return view;
    }

}
