/*
 * Stores the Context given to its constructor in a single private field.
 */
package com.jallaza.lib.oneosapi.recommendation.manager;

import android.content.Context;

public class AnalyticsManager {

    private Context mContext;

    public AnalyticsManager(Context context) {
        mContext = context;
    }
}
