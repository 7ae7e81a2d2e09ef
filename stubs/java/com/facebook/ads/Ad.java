// Stand-in for the Facebook Audience Network SDK (not served by the registries here): any ad that
// the listeners are told about.
package com.facebook.ads;

public interface Ad {
}
