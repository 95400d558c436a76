// Stand-in for the ad library's resume-ad manager: no ad loads here; it keeps only its switches.
package com.altevan.ironsourcelib;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps whether a resume ad may show, globally and per activity class. No resume ad ever loads, so
 * nothing is shown whatever the switches say.
 */
public class AppOpenManager {

    private static AppOpenManager instance;

    private final Set<Class<?>> disabledActivities = new HashSet<>();
    private boolean isAppResumeEnabled = true;

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public void init(Application application, String appOpenAdId) {
    }

    public void setWaitingTime(long waitingTime) {
    }

    public boolean isAppResumeEnabled() {
        return isAppResumeEnabled;
    }

    public void setAppResumeEnabled(boolean enabled) {
        isAppResumeEnabled = enabled;
    }

    public void disableAppResumeWithActivity(Class<?> activityClass) {
        disabledActivities.add(activityClass);
    }

    public void enableAppResumeWithActivity(Class<?> activityClass) {
        disabledActivities.remove(activityClass);
    }
}
