// Stand-in for the Facebook ad SDK's ad type: anything a listener can be told about.
package com.facebook.ads;

public interface Ad {
}
