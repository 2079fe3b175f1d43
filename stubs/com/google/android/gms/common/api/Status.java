// Stand-in for com.google.android.gms.common.api.Status (play-services-basement).
package com.google.android.gms.common.api;

public final class Status {
}
