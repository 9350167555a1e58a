// Stand-in for Anko's internals, which no registry serves: starts an activity with the pairs as intent extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        Bundle extras = new Bundle();
        for (Pair<String, ?> param : params) {
            Object value = param.getSecond();
            if (value == null) {
                extras.putSerializable(param.getFirst(), null);
            } else if (value instanceof Parcelable) {
                extras.putParcelable(param.getFirst(), (Parcelable) value);
            } else if (value instanceof Serializable) {
                extras.putSerializable(param.getFirst(), (Serializable) value);
            } else {
                // A value that is neither Parcelable nor Serializable throws
                // IllegalArgumentException in this stub, where Anko throws its own AnkoException.
                throw new IllegalArgumentException("Intent extra " + param.getFirst() + " has wrong type " + value.getClass().getName());
            }
        }
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}
