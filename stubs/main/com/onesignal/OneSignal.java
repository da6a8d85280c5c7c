// Stand-in for the OneSignal push service (not rebuilt here): initialising it does nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder a(boolean unsubscribeWhenNotificationsAreDisabled) {
            return this;
        }

        /**
         * Does nothing in this stub; the OneSignal SDK starts push registration on init.
         */
        public void init() {
        }
    }
}
