// Stand-in for the Facebook ad SDK's load error.
package com.facebook.ads;

public class AdError {
}
