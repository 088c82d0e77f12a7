// Stands in for Smaato's rich media ad object.
package com.smaato.sdk.richmedia.ad;

public interface RichMediaAdObject {
    String getContent();
}
