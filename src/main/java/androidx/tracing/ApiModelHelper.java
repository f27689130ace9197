/*
 * Static helpers that each make one direct Android platform call: building playback or
 * touch-delegate objects, reading an activity's back dispatcher, or setting editor MIME types.
 */
package androidx.tracing;

import android.media.PlaybackParams;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.window.OnBackInvokedDispatcher;

import com.applovin.adview.AppLovinFullscreenActivity;

import java.util.Map;

public final class ApiModelHelper {
    public static PlaybackParams createPlaybackParams() {
        return new PlaybackParams();
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static OnBackInvokedDispatcher getOnBackInvokedDispatcher(AppLovinFullscreenActivity appLovinFullscreenActivity) {
        // A null activity throws NullPointerException here.
        return appLovinFullscreenActivity.getOnBackInvokedDispatcher();
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        // Stores the caller's array reference itself, so later edits to that array show through
        // the EditorInfo.
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
