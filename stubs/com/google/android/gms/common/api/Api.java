// Stand-in for Google Play services' api key, whose options are of type O.
package com.google.android.gms.common.api;

public final class Api<O> {
}
