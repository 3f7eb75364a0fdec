// Stand-in for the Facebook ad SDK's cache flags: only VIDEO is used.
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
