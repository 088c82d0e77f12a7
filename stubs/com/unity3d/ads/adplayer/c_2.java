// Stands in for a shrunk ad SDK handler (kind 11: reacts to data-collection default changes).
package com.unity3d.ads.adplayer;

public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
