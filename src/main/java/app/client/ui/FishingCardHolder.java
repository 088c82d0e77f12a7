/*
 * Holds the views of one fishing-setup card in a RecyclerView and rebinds them from JSON setup
 * data and flags passed in by callers. The owning FishingSetupAdapter's activity supplies strings,
 * bar colors and the fishing overlay. The constructor looks up the child views once, and the bind
 * methods then set text, icons, enabled state, alpha and click listeners. Most of these methods
 * skip any view missing from the inflated layout. Each click handler is wrapped in a listener
 * object that carries a button index and its task. hidePanels and clearButtons reset the landing
 * and fight controls, and dismissOverlay drops any overlay tied to this card.
 */
package app.client.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.async.TaskRunnable;
import app.belrenia.ui.AppUtils;

import com.belrenia.client.R;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.InstanceActivity;
import com.belrenia.client.ui.widget.FishingSetupOverlayView;
import com.belrenia.client.ui.widget.LandingColumnCountdownView;
import com.belrenia.client.ui.widget.PowerOnTipRingView;

import java.util.Locale;

import org.json.JSONObject;

public final class FishingCardHolder extends RecyclerView.ViewHolder {

	public final View rodFrame;
	public final ImageButton rodButton;
	/**
	 * Five durability bar segments, taken from rodLife1 to rodLife5 and colored through
	 * bindActionButton.
	 */
	public final View[] rodSlots = new View[5];
	public final View baitFrame;
	public final ImageButton baitButton;
	/**
	 * Five durability bar segments for the bait, filled the same way as rodSlots.
	 */
	public final View[] baitSlots = new View[5];
	public final LinearLayout actionRow;
	public final FrameLayout ringContainer;
	public final ImageButton mainButton;
	public final PowerOnTipRingView powerRing;
	public final View landingPanel;
	public final View landingFrame;
	public final LandingColumnCountdownView leftCountdown;
	public final View rightFrame;
	public final LandingColumnCountdownView rightCountdown;
	public final TextView bonusText;
	public final TextView leftLabel;
	public final TextView rightLabel;
	public final View fightPanel;
	public final TextView primaryAction;
	public final ImageButton actionButton;
	public final ImageButton netButton;
	public final ImageButton lureButton;
	public final ImageButton hookButton;
	public final ImageButton reelButton;
	public final ImageButton releaseButton;
	public final TextView stateLabel;
	public final ImageView stateIcon;
	public final LinearLayout infoRow;
	public final View card;
	public final View background;
	public final View divider;
	public final ImageView icon;
	public final ImageView statusIcon;
	public final ImageView badge;
	public final TextView title;
	public final TextView subtitle;
	public final TextView detail;
	public final FishingSetupAdapter adapter;
	/**
	 * Key of an overlay tied to this card, or null when there is none; dismissOverlay removes that
	 * overlay and clears the key.
	 */
	public String pendingKey;

	public FishingCardHolder(FishingSetupAdapter adapter, View v) {
		super(v);
		this.adapter = adapter;
		card = v.findViewById(R.id.card);
		background = v.findViewById(R.id.cardBackground);
		infoRow = v.findViewById(R.id.infoRow);
		divider = v.findViewById(R.id.divider);
		icon = v.findViewById(R.id.icon);
		statusIcon = v.findViewById(R.id.statusIcon);
		badge = v.findViewById(R.id.status_badge);
		title = v.findViewById(R.id.title);
		subtitle = v.findViewById(R.id.subtitle);
		detail = v.findViewById(R.id.detail);
		rodFrame = v.findViewById(R.id.rodFrame);
		rodButton = v.findViewById(R.id.rodButton);
		rodSlots[0] = v.findViewById(R.id.rodLife1);
		rodSlots[1] = v.findViewById(R.id.rodLife2);
		rodSlots[2] = v.findViewById(R.id.rodLife3);
		rodSlots[3] = v.findViewById(R.id.rodLife4);
		rodSlots[4] = v.findViewById(R.id.rodLife5);
		baitFrame = v.findViewById(R.id.baitFrame);
		baitButton = v.findViewById(R.id.baitButton);
		baitSlots[0] = v.findViewById(R.id.baitLife1);
		baitSlots[1] = v.findViewById(R.id.baitLife2);
		baitSlots[2] = v.findViewById(R.id.baitLife3);
		baitSlots[3] = v.findViewById(R.id.baitLife4);
		baitSlots[4] = v.findViewById(R.id.baitLife5);
		actionRow = v.findViewById(R.id.actionRow);
		ringContainer = v.findViewById(R.id.progressRingContainer);
		mainButton = v.findViewById(R.id.progressActionButton);
		powerRing = v.findViewById(R.id.powerProgressRing);
		landingPanel = v.findViewById(R.id.landingOptionsPanel);
		landingFrame = v.findViewById(R.id.landingLeftPanel);
		leftCountdown = v.findViewById(R.id.landingLeftRing);
		rightFrame = v.findViewById(R.id.landingRightPanel);
		rightCountdown = v.findViewById(R.id.landingRightRing);
		bonusText = v.findViewById(R.id.bonusScore);
		leftLabel = v.findViewById(R.id.buttonLeft);
		rightLabel = v.findViewById(R.id.buttonRight);
		fightPanel = v.findViewById(R.id.fightOptionsPanel);
		primaryAction = v.findViewById(R.id.typeDrillButton);
		actionButton = v.findViewById(R.id.battleActionButton);
		netButton = v.findViewById(R.id.landingNetButton);
		lureButton = v.findViewById(R.id.battleLureButton);
		hookButton = v.findViewById(R.id.battleHookButton);
		reelButton = v.findViewById(R.id.battleReelButton);
		releaseButton = v.findViewById(R.id.battleReleaseButton);
		stateLabel = v.findViewById(R.id.fishing_state_label);
		stateIcon = v.findViewById(R.id.fishing_state_icon);
	}

	/**
	 * Removes the background drawable, then sets the card to 18/25 of the screen width with
	 * content-sized height. Multiplying before dividing keeps the precision: a 1080-pixel-wide
	 * display gives 1080*18/25 = 777 pixels, with 777.6 truncated by integer division.
	 */
	public final void resizeCard() {
		if (background != null) background.setBackground(null);
		if (card == null) return;
		ViewGroup.LayoutParams lp = card.getLayoutParams();
		if (lp == null) return;
		lp.width = itemView.getResources().getDisplayMetrics().widthPixels * 18 / 25;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		card.setLayoutParams(lp);
	}

	/**
	 * Maps the state string, trimmed and lower-cased, to a localized label, with several spellings
	 * sharing one label. Null data, a missing or empty state, or an unmatched value leaves the
	 * text empty, which hides the label.
	 */
	public final void bindStateLabel(JSONObject data) {
		if (stateLabel == null) return;
		Context ctx = adapter.activity;
		String text = "";
		if (data != null) {
			// With a null fallback, a missing key yields null, which TextUtils.isEmpty treats the
			// same as an empty string.
			String state = data.optString("state", null);
			if (!TextUtils.isEmpty(state)) {
				switch (state.trim().toLowerCase(Locale.ROOT)) {
					case "cast":
					case "casting": text = ctx.getString(R.string.fishing_state_cast); break;
					case "bonusitem": text = ctx.getString(R.string.fishing_state_bonus_item); break;
					case "inwater":
					case "in_water":
					case "water": text = ctx.getString(R.string.fishing_state_in_water); break;
					case "fishon": text = ctx.getString(R.string.fishing_state_fish_on); break;
					case "reeling":
					case "infight": text = ctx.getString(R.string.fishing_state_in_fight); break;
					// A landing state that already has an activeHaul object shows the in-fight
					// label instead of the landing label.
					case "landing": text = ctx.getString(data.optJSONObject("activeHaul") == null ? R.string.fishing_state_landing : R.string.fishing_state_in_fight); break;
					case "reeledin":
					case "reeled_in":
					case "landed":
					case "idle":
					case "in": text = ctx.getString(R.string.fishing_state_reeled_in); break;
					case "kescher":
					case "landingnet":
					case "net": text = ctx.getString(R.string.fishing_state_kescher); break;
					case "haulused": text = ctx.getString(R.string.fishing_state_haul_used); break;
					case "baitgone": text = ctx.getString(R.string.fishing_state_bait_gone); break;
					case "spinning": text = ctx.getString(R.string.fishing_state_spinning); break;
				}
			}
		}
		stateLabel.setText(text);
		stateLabel.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/**
	 * Returns the landing and fight panels to their hidden default. Panel alpha goes back to 1,
	 * the countdown rings are reset and the bonus text is set to +0. Both landing labels are
	 * disabled and lose their listeners, so a recycled card cannot fire a click left over from an
	 * earlier bind.
	 */
	public final void hidePanels() {
		if (landingPanel != null) { landingPanel.setVisibility(View.GONE); landingPanel.setAlpha(1f); }
		if (landingFrame != null) landingFrame.setVisibility(View.GONE);
		if (rightFrame != null) rightFrame.setVisibility(View.GONE);
		if (fightPanel != null) { fightPanel.setVisibility(View.GONE); fightPanel.setAlpha(1f); }
		if (leftCountdown != null) leftCountdown.reset();
		if (rightCountdown != null) rightCountdown.reset();
		if (bonusText != null) bonusText.setText("+0");
		if (leftLabel != null) { leftLabel.setEnabled(false); leftLabel.setAlpha(1f); leftLabel.setOnClickListener(null); }
		if (rightLabel != null) { rightLabel.setEnabled(false); rightLabel.setAlpha(1f); rightLabel.setOnClickListener(null); }
	}

	/**
	 * Passes false visibility flags and null actions, so the net, lure, hook, reel and release
	 * buttons are hidden. Because hookActive is false, the action button is still shown exactly
	 * when both fishActive and reel are true.
	 */
	public final void clearButtons(boolean fishActive, boolean reel) {
		applyButtons(fishActive, reel, false, 0, false, null, false, false, false, null, false, false, false, null, false, false, false, null, false, null, false, 0L, 0);
	}

	/**
	 * A button is shown only when fishActive and its own visible flag are both true. Otherwise it
	 * is hidden, disabled, faded to 0.45 and stripped of its listener, with the lure, hook, reel
	 * and release buttons also losing tint and color filter, so nothing carries over on a recycled
	 * holder. A visible but disabled button sits at 0.85 alpha, and an active lure, hook or reel
	 * gets the highlight color filter.
	 */
	public final void applyButtons(boolean fishActive, boolean reel, boolean netVisible, int netRes, boolean netEnabled, Runnable netAction, boolean hookVisible, boolean hookEnabled, boolean hookActive, Runnable hookAction, boolean lureVisible, boolean lureEnabled, boolean lureActive, Runnable lureAction, boolean reelVisible, boolean reelEnabled, boolean reelActive, Runnable reelAction, boolean releaseVisible, Runnable releaseAction, boolean releaseActive, long spotId, int score) {
		if (infoRow != null) infoRow.setVisibility(fishActive ? View.VISIBLE : View.GONE);
		if (primaryAction != null) {
			primaryAction.setVisibility(fishActive ? View.VISIBLE : View.GONE);
			primaryAction.setEnabled(fishActive);
			primaryAction.setAlpha(fishActive ? 1f : .45f);
			// The primary action responds only while a fish is active and uses CardClickListener
			// index 0.
			primaryAction.setOnClickListener(fishActive ? new CardClickListener(this, 0) : null);
		}
		if (actionButton != null) {
			// Example: fishActive and reel are true but hookActive is also true, so the action
			// button is hidden.
			if (fishActive && reel && !hookActive) {
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setEnabled(true);
				actionButton.setAlpha(1f);
				actionButton.clearColorFilter();
				actionButton.setImageTintList(null);
				actionButton.setOnClickListener(new CardClickListener(this, 1));
			} else {
				actionButton.setVisibility(View.GONE);
				actionButton.setEnabled(false);
				actionButton.setAlpha(.45f);
				actionButton.setOnClickListener(null);
			}
		}
		if (netButton != null) {
			if (fishActive && netVisible) {
				netButton.setVisibility(View.VISIBLE);
				netButton.setImageResource(netRes);
				netButton.setEnabled(netEnabled);
				netButton.setAlpha(netEnabled ? 1f : .85f);
				netButton.clearColorFilter();
				netButton.setImageTintList(null);
				// The net click is wired only when the net is enabled and an action was given.
				netButton.setOnClickListener(netEnabled && netAction != null ? new RunnableClickListener(5, netAction) : null);
			} else {
				netButton.setVisibility(View.GONE);
				netButton.setEnabled(false);
				netButton.setAlpha(.45f);
				netButton.setOnClickListener(null);
			}
		}
		if (lureButton != null) {
			if (fishActive && lureVisible) {
				lureButton.setVisibility(View.VISIBLE);
				lureButton.setImageResource(R.drawable.ic_haul_harpoon);
				lureButton.setEnabled(lureEnabled);
				lureButton.setAlpha(lureEnabled ? 1f : .85f);
				if (lureActive) lureButton.setColorFilter(Color.parseColor("#FFD54F")); else lureButton.clearColorFilter();
				lureButton.setImageTintList(null);
				// The listener is attached whenever an action exists, even when the button is
				// disabled; a disabled view does not deliver touch clicks.
				lureButton.setOnClickListener(lureAction != null ? new RunnableClickListener(6, lureAction) : null);
			} else {
				lureButton.setVisibility(View.GONE);
				lureButton.setEnabled(false);
				lureButton.setAlpha(.45f);
				lureButton.clearColorFilter();
				lureButton.setImageTintList(null);
				lureButton.setOnClickListener(null);
			}
		}
		if (hookButton != null) {
			if (fishActive && hookVisible) {
				hookButton.setVisibility(View.VISIBLE);
				hookButton.setImageResource(R.drawable.ic_battle_drill);
				hookButton.setEnabled(hookEnabled);
				hookButton.setAlpha(hookEnabled ? 1f : .85f);
				if (hookActive) hookButton.setColorFilter(Color.parseColor("#FFD54F")); else hookButton.clearColorFilter();
				hookButton.setImageTintList(null);
				hookButton.setOnClickListener(hookEnabled && hookAction != null ? new RunnableClickListener(7, hookAction) : null);
			} else {
				hookButton.setVisibility(View.GONE);
				hookButton.setEnabled(false);
				hookButton.setAlpha(.45f);
				hookButton.clearColorFilter();
				hookButton.setImageTintList(null);
				hookButton.setOnClickListener(null);
			}
		}
		if (reelButton != null) {
			if (fishActive && reelVisible) {
				reelButton.setVisibility(View.VISIBLE);
				reelButton.setImageResource(R.drawable.ic_battle_hook);
				reelButton.setEnabled(reelEnabled);
				reelButton.setAlpha(reelEnabled ? 1f : .85f);
				if (reelActive) reelButton.setColorFilter(Color.parseColor("#FFD54F")); else reelButton.clearColorFilter();
				reelButton.setImageTintList(null);
				reelButton.setOnClickListener(reelAction != null ? new RunnableClickListener(8, reelAction) : null);
			} else {
				reelButton.setVisibility(View.GONE);
				reelButton.setEnabled(false);
				reelButton.setAlpha(.45f);
				reelButton.clearColorFilter();
				reelButton.setImageTintList(null);
				reelButton.setOnClickListener(null);
			}
		}
		if (releaseButton != null) {
			if (fishActive && releaseVisible) {
				releaseButton.setVisibility(View.VISIBLE);
				releaseButton.setImageResource(R.drawable.ic_battle_release);
				// An active release is highlighted but disabled with no listener. Otherwise a
				// click goes through SelectButtonClickListener, which carries the spotId and score
				// along with the action.
				releaseButton.setEnabled(!releaseActive);
				releaseButton.setAlpha(1f);
				if (releaseActive) {
					releaseButton.setColorFilter(Color.parseColor("#FFD54F"));
					releaseButton.setImageTintList(null);
					releaseButton.setOnClickListener(null);
				} else {
					releaseButton.clearColorFilter();
					releaseButton.setImageTintList(null);
					releaseButton.setOnClickListener(releaseAction != null ? new SelectButtonClickListener(this, spotId, score, releaseAction) : null);
				}
			} else {
				releaseButton.setVisibility(View.GONE);
				releaseButton.setEnabled(false);
				releaseButton.setAlpha(.45f);
				releaseButton.clearColorFilter();
				releaseButton.setImageTintList(null);
				releaseButton.setOnClickListener(null);
			}
		}
	}

	/**
	 * The icon comes from the activity-state JSON when data is present, otherwise from state and
	 * sub. allowed only sets the opacity; actionRow and mainButton get click listeners only when
	 * allowed is true and a task exists.
	 */
	public final void bindMainButton(JSONObject data, String state, String sub, int tip, boolean allowed, Runnable task) {
		if (mainButton == null) return;
		mainButton.setImageResource(data != null ? BaseActivity.iconForActivityState(data) : BaseActivity.iconForFishingState(state, sub));
		mainButton.setAlpha(allowed ? 1f : .55f);
		boolean clickable = allowed && task != null;
		if (actionRow != null) {
			actionRow.setEnabled(clickable);
			actionRow.setClickable(clickable);
			actionRow.setFocusable(clickable);
			actionRow.setAlpha(allowed ? 1f : .85f);
			actionRow.setOnClickListener(clickable ? new RunnableClickListener(1, task) : null);
		}
		mainButton.setEnabled(clickable);
		mainButton.setClickable(clickable);
		mainButton.setFocusable(clickable);
		mainButton.setOnClickListener(clickable ? new RunnableClickListener(2, task) : null);
		if (powerRing != null) {
			// The ring uses INVISIBLE rather than GONE, so it keeps its layout space while hidden.
			boolean visible = BaseActivity.isActiveFishingState(state);
			powerRing.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
			// Alpha is 0 when the ring is hidden, 1 when it is shown and allowed, and 0.72 when it
			// is shown but not allowed. A hidden ring also gets a tip of 0.
			powerRing.setAlpha(!visible ? 0f : allowed ? 1f : .72f);
			powerRing.setPowerOnTip(visible ? tip : 0);
		}
		// Pulse when the bait is gone, when the line is out without bait, or when a landed setup has both rod and bait.
		boolean pulse = (data != null && "baitgone".equalsIgnoreCase(data.optString("state", ""))) || (data != null && data.optJSONObject("bait") == null && ("inwater".equals(data.optString("state", "").trim().toLowerCase(Locale.ROOT)) || "spinning".equals(data.optString("state", "").trim().toLowerCase(Locale.ROOT)))) || (data != null && "landed".equalsIgnoreCase(data.optString("state", "")) && data.optJSONObject("bait") != null && data.optJSONObject("rod") != null);
		setPulse(actionRow, pulse);
	}

	/**
	 * Shared by the rod and bait slots. Old click and long-click listeners are cleared first, and
	 * mode, which must not be null, picks the fallback drawable: rod, bait or info. The button is
	 * clickable whenever a task exists, whatever allowed says, and the frame pulses when there is
	 * no item data.
	 */
	public final void bindActionButton(View frame, ImageButton button, View[] slots, JSONObject data, boolean allowed, Runnable task, String mode) {
		if (button == null) return;
		button.setOnClickListener(null);
		button.setOnLongClickListener(null);
		button.setLongClickable(false);
		InstanceActivity host = adapter.activity;
		String lower = mode.toLowerCase();
		AppUtils.bindItemImage(button, host, data, lower.equals("rod") ? R.drawable.rod_default : lower.equals("bait") ? R.drawable.bait_default : R.drawable.ic_action_info);
		// Durability is shown in steps of 20%, never below 20.
		Integer level = null;
		if (data != null) {
			int percent;
			if (data.has("durability %") && (percent = data.optInt("durability %", -1)) >= 0) {
				// Example: 47 gives 47/20 = 2.35, which rounds to 2, so the level is 40. A value
				// of 5 rounds to 0 and is lifted to 20 on the next line, and values above 100 are
				// capped first. A missing key or a negative value leaves level null.
				int rounded = (int) (Math.round(Math.min(percent, 100) / 20.0) * 20L);
				level = Math.min(Math.max(rounded, 20), 100);
			}
		}
		InstanceActivity.applyBarColors(host, slots, level);
		boolean hasData = data != null;
		boolean valid = task != null;
		button.setEnabled(valid);
		button.setClickable(valid);
		// The button fades to 0.55 only when there is no item and the action is not allowed.
		button.setAlpha(!hasData && !allowed ? .55f : 1f);
		button.setOnClickListener(valid ? new RunnableClickListener(0, task) : null);
		setPulse(frame, !hasData);
	}

	/**
	 * The row is shown only when a timer exists. The ring is reset unless the timer has positive
	 * progress, start time and duration. Otherwise both progress values are clamped to 0..1 (1.3
	 * becomes 1), the timing is copied, and the secondary paint gets the color scaled by 0.88
	 * before the ring is redrawn.
	 */
	public static void bindCountdown(View row, LandingColumnCountdownView ring, LandingTimer timer, int color) {
		if (row == null) return;
		boolean show = timer != null;
		row.setVisibility(show ? View.VISIBLE : View.GONE);
		if (ring == null) return;
		if (!show) ring.reset();
		else if (timer.progress <= 0f || timer.startMillis <= 0L || timer.durationMillis <= 0L) ring.reset();
		else {
			ring.active = true;
			ring.progress = Math.max(0f, Math.min(1f, timer.progress));
			ring.secondaryProgress = Math.max(0f, Math.min(1f, timer.secondaryProgress));
			ring.startMillis = timer.startMillis;
			ring.durationMillis = timer.durationMillis;
			ring.color = color;
			ring.primaryPaint.setColor(color);
			ring.secondaryPaint.setColor(LandingColumnCountdownView.scaleColor(.88f, color));
			ring.invalidate();
		}
	}

	public static void setPulse(View view, boolean pulse) {
		if (view == null) return;
		// Clearing first stops any earlier pulse, so toggling the pulse off actually ends it.
		view.clearAnimation();
		if (!pulse) {
			view.setAlpha(1f);
			return;
		}
		// An endless fade from full opacity to 0.72 and back, each direction taking 450 ms.
		AlphaAnimation anim = new AlphaAnimation(1f, 0.72f);
		anim.setDuration(450L);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		view.startAnimation(anim);
	}

	/**
	 * Removes the overlay only when there is a key and the activity has an overlay view, then
	 * always clears the key, so a second call does nothing.
	 */
	public final void dismissOverlay() {
		if (pendingKey != null) {
			FishingSetupOverlayView ov = adapter.activity.fishingOverlay;
			if (ov != null) ov.removeOverlay(pendingKey, card);
		}
		pendingKey = null;
	}

}
