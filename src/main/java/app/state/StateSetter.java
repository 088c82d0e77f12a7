/*
 * Sets the handler's delegate to a BooleanValue: a() stores the shared false
 * DrawHelper.emptyState, while b() first sets owner to true and then stores a new
 * BooleanValue(true).
 */
package app.state;

import V.f0_2;

import M1.h_2;

import app.dispatch.DelegatingHandler;

public final class StateSetter extends h_2 {

    public final f0_2 owner;
    public final DelegatingHandler holder;

    public StateSetter(f0_2 owner, DelegatingHandler holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void a() {
        BooleanValue state = DrawHelper.emptyState;
        holder.delegate = state;
    }

    @Override
    public final void b() {
        Boolean b = true;
        owner.setValue(b);
        boolean value = true;
        BooleanValue state = new BooleanValue(value);
        holder.delegate = state;
    }
}
