// Stands in for a Firebase Analytics internal (shrunk name): log levels.
package com.google.android.gms.internal.measurement;

public enum zzs {
    DEBUG, ERROR, INFO, VERBOSE, WARN
}
