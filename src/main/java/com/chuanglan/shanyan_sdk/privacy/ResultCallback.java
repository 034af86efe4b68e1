/*
 * Subclasses get a Context and Boolean through prepare and a Result through onResult.
 */
package com.chuanglan.shanyan_sdk.privacy;

import android.content.Context;
import com.chuanglan.shanyan_sdk.privacy.AuthResults.Result;

public abstract class ResultCallback {
    public abstract void prepare(Context context, Boolean bool);

    public abstract void onResult(Result result);
}
