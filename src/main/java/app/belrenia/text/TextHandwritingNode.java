/*
 * A pointer-input node that forwards pointer events and pointer cancellation to a delegate built
 * around a FontTable. It tracks whether it has focus. It supplies a touch-bounds expansion from
 * the four sides of a shared DismissListener. The delegate is created in the constructor with two
 * null arguments, registered through addDelegate, and then kept in a field for forwarding.
 */
package app.belrenia.text;

import app.window.FontTable;

import node.BaseActivityHelper;
import node.BiteSoundOptions;
import node.DismissListener;
import node.EmptyClickListener;
import node.PointerInputNode;

import focus.BiteSoundOption;
import focus.TouchListener;
import focus.FocusState;

import pointer.PointerDefaults;
import pointer.DeliverySettingsState;
import pointer.FishItem;
import pointer.PointerPass;

import actions.ActionCallback;

import node.NodeFlags;

import unit.Density;

public final class TextHandwritingNode extends EmptyClickListener implements PointerInputNode, BiteSoundOption, TouchListener {
	public final DeliverySettingsState delegate;
	public boolean hasHandwriting;
	public ActionCallback callback;
	
	public TextHandwritingNode(final ActionCallback callback) {
		this.callback = callback;
		final FontTable modifierNode = new FontTable(this, 1);
		final FishItem tag = PointerDefaults.initial;
		final DeliverySettingsState delegatingNode = new DeliverySettingsState(
				null, null, modifierNode);
		// Registered before the field is set; onPointerEvent and onCancelPointerInput both go
		// through this same instance.
		this.addDelegate(delegatingNode);
		this.delegate = delegatingNode;
	}
	
	@Override
	public final void onPointerEvent(final FishItem parentCoordinates, final PointerPass childCoordinates,
			final long selection) {
		this.delegate.onPointerEvent(parentCoordinates, childCoordinates, selection);
	}
	
	@Override
	public final long touchBoundsExpansion() {
		final DismissListener handwritingBounds =
				androidx.compose.foundation.text.handwriting.a_2.a;
		// Density is read from this node's layout node on each call, so the pixel values follow
		// that node's current density.
		final Density density = BiteSoundOptions.requireLayoutNode(this).density;
		handwritingBounds.getClass();
		final int top =
				NodeFlags.defaultFlag;
		// Each side of the bounds is converted to pixels and packed into one long.
		return BaseActivityHelper.packInts(density.roundToPx(handwritingBounds.left),
				density.roundToPx(handwritingBounds.top),
				density.roundToPx(handwritingBounds.right),
				density.roundToPx(handwritingBounds.bottom));
	}
	
	@Override
	public final void onFocusEvent(final FocusState focusState) {
		// hasHandwriting mirrors focus: true while focused and false after focus leaves.
		this.hasHandwriting = focusState.isFocused();
	}
	
	@Override
	public final void onCancelPointerInput() {
		this.delegate.onCancelPointerInput();
	}
}
