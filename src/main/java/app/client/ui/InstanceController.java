/*
 * Shows one card per user fishing setup in a list, plus one optional placeholder card, and keeps a
 * shared fishing-line overlay in step with those cards. updateSetups stores the rows and the
 * filter values, then drops overlay entries whose setups are gone. a() reports the row count. e()
 * inflates a card, and d() first resets every view the card may have changed, then draws either
 * the placeholder or one user's row. While drawing a row with a rod, d() registers or updates an
 * overlay entry keyed "userId#setupId". f() dismisses the overlay on a released holder.
 */
package app.client.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrenia.client.R;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.InstanceActivity;
import com.belrenia.client.ui.widget.FishingSetupOverlayView;

import app.belrenia.ui.AppUtils;
import app.callbacks.TaskRunnable;
import app.fishing.RouteClickListener;
import app.overlay.FishingOverlayEntry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class InstanceController extends FishingSetupAdapter {
	/**
	 * Rows to show: first is the user JSON, second is that user's setup JSON, or null when the
	 * user has no setup.
	 */
	public final ArrayList<ObjectPair> items = new ArrayList<>();
	/**
	 * -1 marks no signed-in user. Rows count as the user's own only when this is positive, so the
	 * default never matches a row.
	 */
	public long currentUserId = -1L;
	/**
	 * Compared case-insensitively with a setup's "setupReleased2User". An empty value never
	 * matches.
	 */
	public String searchName = "";
	/**
	 * Must equal a row's user name exactly to get the highlighted state icon and to allow a
	 * request without being friends.
	 */
	public String highlightedName = "";
	/**
	 * The placeholder row appears only when items is empty, this is true and endReached is false.
	 */
	public boolean showPlaceholder = false;
	public boolean endReached = false;
	/**
	 * Number shown in the placeholder title and passed to the change-place listener.
	 */
	public int waitingCount = -1;

	public InstanceController(InstanceActivity activity) {
		super(activity);
	}

	/**
	 * Returns 1 for the lone placeholder row, otherwise the list size. An empty list with
	 * showPlaceholder true and endReached false gives 1; the same list with endReached true gives
	 * 0.
	 */
	@Override
	public final int a() {
		return this.items.isEmpty() && this.showPlaceholder && !this.endReached ? 1 : this.items.size();
	}

	@Override
	public final androidx.recyclerview.widget.h0_2 e(ViewGroup parent) {
		// attachToRoot is false because the RecyclerView attaches the item view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.belrenia_setup_card, parent, false);
		return new FishingCardHolder(this, view);
	}

	@Override
	public final void d(androidx.recyclerview.widget.h0_2 viewHolder, int position) {
		// Holders are reused between rows, so every view this method may change is first put back
		// to its default. Without this, listeners, tints and visibility from an earlier row would
		// leak into the next one.
		FishingCardHolder holder = (FishingCardHolder) viewHolder;
		if (holder.card != null)
			holder.card.setAlpha(1.0F);
		if (holder.infoRow != null) {
			holder.infoRow.setVisibility(View.GONE);
			holder.infoRow.setAlpha(1.0F);
		}

		if (holder.primaryAction != null) {
			holder.primaryAction.setVisibility(View.GONE);
			holder.primaryAction.setAlpha(1.0F);
			holder.primaryAction.setOnClickListener(null);
		}

		if (holder.stateLabel != null) {
			holder.stateLabel.setText("");
			holder.stateLabel.setVisibility(View.GONE);
			holder.stateLabel.setAlpha(1.0F);
		}

		if (holder.icon != null) {
			holder.icon.setVisibility(View.GONE);
			holder.icon.setOnClickListener(null);
		}

		if (holder.statusIcon != null) {
			holder.statusIcon.setVisibility(View.GONE);
			holder.statusIcon.setImageDrawable(null);
			holder.statusIcon.clearColorFilter();
		}

		if (holder.divider != null) {
			holder.divider.setBackgroundResource(R.drawable.belrenia_card_divider);
			holder.divider.setClickable(false);
			holder.divider.setFocusable(false);
			holder.divider.setEnabled(false);
			holder.divider.setAlpha(1.0F);
			holder.divider.setOnClickListener(null);
		}

		if (holder.detail != null) {
			holder.detail.setVisibility(View.GONE);
			holder.detail.setText("");
			holder.detail.setBackground(null);
			holder.detail.setPadding(0, 0, 0, 0);
			holder.detail.setOnClickListener(null);
		}

		if (holder.subtitle != null) {
			holder.subtitle.setVisibility(View.GONE);
			holder.subtitle.setText("");
		}

		if (holder.actionButton != null) {
			holder.actionButton.setVisibility(View.GONE);
			holder.actionButton.setEnabled(false);
			holder.actionButton.setAlpha(1.0F);
			holder.actionButton.clearColorFilter();
			holder.actionButton.setImageTintList(null);
			holder.actionButton.setOnClickListener(null);
		}

		if (holder.netButton != null) {
			holder.netButton.setVisibility(View.GONE);
			holder.netButton.setEnabled(false);
			holder.netButton.setAlpha(1.0F);
			holder.netButton.clearColorFilter();
			holder.netButton.setImageTintList(null);
			holder.netButton.setOnClickListener(null);
		}

		if (holder.lureButton != null) {
			holder.lureButton.setVisibility(View.GONE);
			holder.lureButton.setEnabled(false);
			holder.lureButton.setAlpha(1.0F);
			holder.lureButton.clearColorFilter();
			holder.lureButton.setImageTintList(null);
			holder.lureButton.setOnClickListener(null);
		}

		if (holder.hookButton != null) {
			holder.hookButton.setVisibility(View.GONE);
			holder.hookButton.setEnabled(false);
			holder.hookButton.setAlpha(1.0F);
			holder.hookButton.clearColorFilter();
			holder.hookButton.setImageTintList(null);
			holder.hookButton.setOnClickListener(null);
		}

		if (holder.reelButton != null) {
			holder.reelButton.setVisibility(View.GONE);
			holder.reelButton.setEnabled(false);
			holder.reelButton.setAlpha(1.0F);
			holder.reelButton.clearColorFilter();
			holder.reelButton.setImageTintList(null);
			holder.reelButton.setOnClickListener(null);
		}

		if (holder.releaseButton != null) {
			holder.releaseButton.setVisibility(View.GONE);
			holder.releaseButton.setEnabled(false);
			holder.releaseButton.setAlpha(1.0F);
			holder.releaseButton.clearColorFilter();
			holder.releaseButton.setImageTintList(null);
			holder.releaseButton.setOnClickListener(null);
		}

		// The action row is re-enabled here because the placeholder branch disables it and fades
		// it.
		if (holder.actionRow != null) {
			holder.actionRow.clearAnimation();
			holder.actionRow.setAlpha(1.0F);
			holder.actionRow.setEnabled(true);
			holder.actionRow.setClickable(true);
			holder.actionRow.setOnClickListener(null);
		}

		if (holder.rodFrame != null) {
			holder.rodFrame.clearAnimation();
			holder.rodFrame.setAlpha(1.0F);
		}

		if (holder.baitFrame != null) {
			holder.baitFrame.clearAnimation();
			holder.baitFrame.setAlpha(1.0F);
		}

		if (holder.rodSlots != null) {
			for (View slotXml : holder.rodSlots) {
				if (slotXml != null) {
					slotXml.setAlpha(1.0F);
				}
			}
		}

		if (holder.baitSlots != null) {
			for (View slotXmlv : holder.baitSlots) {
				if (slotXmlv != null) {
					slotXmlv.setAlpha(1.0F);
				}
			}
		}

		if (holder.powerRing != null) {
			holder.powerRing.setAlpha(1.0F);
		}

		// The condition below is the same one a() uses, so position 0 of the single placeholder
		// row never indexes the empty list.
		holder.hidePanels();
		if (this.items.isEmpty() && this.showPlaceholder && !this.endReached) {
			holder.dismissOverlay();
			// Copied to a local so the title and the change-place listener both use the count as
			// it was at bind time.
			int waitingCount = this.waitingCount;
			holder.bindStateLabel(null);
			holder.clearButtons(false, false);
			if (holder.title != null)
				holder.title.setText(holder.adapter.activity.getStringSafe(R.string.belrenia_waiting_catchers, new Object[]{waitingCount}));

			if (holder.icon != null) {
				holder.icon.setVisibility(View.GONE);
				holder.icon.setOnClickListener(null);
			}

			if (holder.statusIcon != null) {
				holder.statusIcon.setVisibility(View.GONE);
				holder.statusIcon.setImageDrawable(null);
				holder.statusIcon.clearColorFilter();
			}

			if (holder.badge != null) {
				holder.badge.setVisibility(View.GONE);
				holder.badge.clearColorFilter();
			}

			if (holder.divider != null) {
				holder.divider.setBackgroundResource(R.drawable.belrenia_card_divider);
				holder.divider.setClickable(false);
				holder.divider.setFocusable(false);
				holder.divider.setEnabled(false);
				holder.divider.setAlpha(0.82F);
				holder.divider.setOnClickListener(null);
			}

			if (holder.subtitle != null) {
				holder.subtitle.setVisibility(View.GONE);
			}

			if (holder.detail != null) {
				InstanceActivity holderActivity = holder.adapter.activity;
				holder.detail.setText(holderActivity.getStringSafe(R.string.belrenia_change_place));
				// In a competition instance the change-place chip is hidden and gets no listener.
				holder.detail.setVisibility(holderActivity.isCompetitionInstance() ? View.GONE : View.VISIBLE);
				holder.detail.setTextColor(-1);
				holder.detail.setPadding(holderActivity.dp(12), holderActivity.dp(8), holderActivity.dp(12), holderActivity.dp(8));
				GradientDrawable bg = new GradientDrawable();
				bg.setCornerRadius(holderActivity.dp(10));
				bg.setColor(Color.parseColor("#AA2E7D32"));
				bg.setStroke(holderActivity.dp(1), Color.parseColor("#CCFFFFFF"));
				holder.detail.setBackground(bg);
				holder.detail.setOnClickListener(holderActivity.isCompetitionInstance() ? null : new ChangePlaceClickListener(holder, waitingCount));
			}

			if (holder.stateIcon != null) {
				holder.stateIcon.setVisibility(View.GONE);
				holder.stateIcon.setOnClickListener(null);
			}

			holder.clearButtons(false, false);
			// In the placeholder the rod, bait and main controls stay in place but are disabled,
			// faded and have no listeners.
			if (holder.rodButton != null) {
				holder.rodButton.setEnabled(false);
				holder.rodButton.setAlpha(0.25F);
				holder.rodButton.setOnClickListener(null);
				holder.rodButton.setOnLongClickListener(null);
			}

			for (View slotXmlv : holder.rodSlots) {
				if (slotXmlv != null) {
					slotXmlv.setAlpha(0.18F);
				}
			}

			FishingCardHolder.setPulse(holder.rodFrame, false);
			if (holder.baitButton != null) {
				holder.baitButton.setEnabled(false);
				holder.baitButton.setAlpha(0.25F);
				holder.baitButton.setOnClickListener(null);
				holder.baitButton.setOnLongClickListener(null);
			}

			for (View slotXml : holder.baitSlots) {
				if (slotXml != null) {
					slotXml.setAlpha(0.18F);
				}
			}

			FishingCardHolder.setPulse(holder.baitFrame, false);
			if (holder.mainButton != null) {
				holder.mainButton.setImageDrawable(null);
				holder.mainButton.setEnabled(false);
				holder.mainButton.setAlpha(0.25F);
				holder.mainButton.setOnClickListener(null);
				holder.mainButton.setOnLongClickListener(null);
			}

			if (holder.actionRow != null) {
				holder.actionRow.setOnClickListener(null);
				holder.actionRow.setClickable(false);
				holder.actionRow.setEnabled(false);
				holder.actionRow.setAlpha(0.55F);
			}

			if (holder.powerRing != null) {
				holder.powerRing.setAlpha(0.18F);
				holder.powerRing.setPowerOnTip(0);
			}

			holder.hidePanels();
			FishingCardHolder.setPulse(holder.actionRow, false);
			holder.resizeCard();
			if (holder.card != null)
				holder.card.setAlpha(0.92F);

		} else {
			// Reached only when the list is not empty or the placeholder is off, so position is a
			// real index into items.
			ObjectPair pair = this.items.get(position);
			JSONObject user = pair.first;
			// User id comes from "id", falls back to "userId", and defaults to -1 when both are
			// absent.
			long tentUserId = user.optLong("id", user.optLong("userId", -1L));
			boolean isSelf = this.currentUserId > 0L && tentUserId == this.currentUserId;
			String releasedTo = user.optString("setupReleased2User", "");
			// The name falls back from "name" to "username" to the literal "User".
			String userName = user.optString("name", user.optString("username", "User"));
			boolean isBelreniaSupporter = user.optBoolean("isSupporter", false);
			holder.title.setText(userName);
			if (holder.icon != null) {
				boolean isTester = user.optBoolean("foundingTester", false);
				holder.icon.setVisibility(isTester ? View.VISIBLE : View.GONE);
				holder.icon.setOnClickListener(isTester ? new RouteClickListener(userName, 3, this) : null);
			}

			if (holder.statusIcon != null) {
				// The supporter icon appears only on the user's own row. The gender match is
				// case-insensitive, and any value other than female or male picks the third icon.
				if (isSelf && isBelreniaSupporter) {
					holder.statusIcon.setVisibility(View.VISIBLE);
					String gender = user.optString("supporterGender", "undefined");
					int iconMaleStand = 2131165528;
					int iconFemaleStand = 2131165530;
					int iconHiddenStand = 2131165529;
					int iconRes = "female".equalsIgnoreCase(gender) ? iconFemaleStand : ("male".equalsIgnoreCase(gender) ? iconMaleStand : iconHiddenStand);
					holder.statusIcon.setImageResource(iconRes);
				} else {
					holder.statusIcon.setVisibility(View.GONE);
					holder.statusIcon.setImageDrawable(null);
				}
			}

			if (holder.badge != null) {
				// The profile badge appears only on other users' rows, never on the user's own.
				if (!isSelf && InstanceActivity.hasProfileBadge(user)) {
					holder.badge.setVisibility(View.VISIBLE);
					int iconRes = 2131165443;
					holder.badge.setImageResource(iconRes);
					holder.badge.setColorFilter(Color.parseColor("#FF58B8FF"));
				} else {
					holder.badge.setVisibility(View.GONE);
					holder.badge.clearColorFilter();
				}
			}

			if (holder.divider != null) {
				// The divider is clickable on every real row; the active background marks the
				// user's own row.
				holder.divider.setBackgroundResource(isSelf ? R.drawable.belrenia_card_divider_active : R.drawable.belrenia_card_divider);
				holder.divider.setClickable(true);
				holder.divider.setFocusable(true);
				holder.divider.setEnabled(true);
				holder.divider.setAlpha(1.0F);
				holder.divider.setOnClickListener(new SpotSelectListener(this, user, tentUserId, userName, isSelf));
			}

			ArrayList foodItemsList = this.activity.foodItems;
			// The second flag tells the holder whether the activity currently has any food items.
			holder.clearButtons(isSelf, !foodItemsList.isEmpty());
			if (holder.detail != null) {
				holder.detail.setBackground(null);
				holder.detail.setPadding(0, 0, 0, 0);
				holder.detail.setOnClickListener(null);
			}

			// With no setup, the rod and bait controls are bound with no item and disabled, and
			// every text and panel is cleared.
			if (pair.second == null) {
				holder.dismissOverlay();
				holder.subtitle.setText("");
				holder.subtitle.setVisibility(View.GONE);
				holder.detail.setText("");
				holder.detail.setVisibility(View.GONE);
				holder.bindActionButton(holder.rodFrame, holder.rodButton, holder.rodSlots, null, false, null, "bait");
				holder.bindActionButton(holder.baitFrame, holder.baitButton, holder.baitSlots, null, false, null, "rod");
				holder.bindMainButton(null, "", "", 0, false, null);
				holder.hidePanels();
				holder.bindStateLabel(null);
				holder.clearButtons(isSelf, !foodItemsList.isEmpty());
				if (holder.stateIcon != null) {
					holder.stateIcon.setVisibility(View.GONE);
					holder.stateIcon.setOnClickListener(null);
				}

			} else {
				JSONObject setup = pair.second;
				int spotPower = setup.optInt("power", 0);
				// The user id is written into the setup before the startup task sees it. update
				// runs before computePowerOnTip on the same object.
				BaseActivity.putUserIdIfMissing(setup, tentUserId);
				if (this.activity.app != null && this.activity.app.startupTask != null)
					this.activity.app.startupTask.update(setup);

				// With no app or no startup task, the value falls back to the setup's
				// "powerOnTip", and then to "power".
				int fallbackRange = this.activity.app != null && this.activity.app.startupTask != null ? this.activity.app.startupTask.computePowerOnTip(setup) : setup.optInt("powerOnTip", spotPower);
				// Setup id comes from "setupId", falls back to "id", and defaults to -1.
				int setupId = setup.optInt("setupId", setup.optInt("id", -1));
				String methodRaw = setup.optString("fishingMethod", "");
				String method = InstanceActivity.normalizeRig(methodRaw);
				if (!TextUtils.isEmpty(methodRaw)) {
					" \u2022 ".concat(methodRaw);
				}

				// With method label "Float", method_part is " - Float". Setup 1 then appends the
				// sensitivity text formatted with fallbackRange. A setup id that is not positive
				// prints as "?".
				String method_part = TextUtils.isEmpty(methodRaw) ? "" : " - " + this.activity.getMethodLabel(method);
				String detailMethod = setupId == 1 ? method_part + " - " + this.activity.getStringSafe(R.string.belrenia_sensitivity_powered, new Object[]{fallbackRange}) : method_part;
				String label = this.activity.getStringSafe(R.string.belrenia_target_prefix, new Object[]{setupId > 0 ? String.valueOf(setupId) : "?", detailMethod});
				holder.subtitle.setText(label);
				holder.subtitle.setVisibility(View.VISIBLE);
				holder.subtitle.setText("");
				holder.subtitle.setVisibility(View.GONE);
				JSONObject bait = setup.optJSONObject("bait");
				// A bait with no durability left counts as no bait
				if (bait == null || bait.has("durability") && !bait.isNull("durability") && bait.optInt("durability", 0) <= 0) {
					bait = null;
				}

				JSONObject rod = setup.optJSONObject("rod");
				String targetState = setup.optString("state", "");
				int serverTip = setup.optInt("powerOnTip", spotPower);
				// The "landing" state trusts the server's tip value; other states use
				// fallbackRange. Both are clamped to 0..250, so 300 becomes 250 and -5 becomes 0.
				int targetPower = "landing".equals(com.bumptech.glide.d_2.w(targetState)) ? Math.max(0, Math.min(250, serverTip)) : Math.max(0, Math.min(250, fallbackRange));
				int remainingRope = setup.optInt("powerOnTipDelta", 0);
				// The key is, for example, "42#3". It stays empty unless both ids are positive,
				// and an empty key skips the overlay.
				String overlayKey = tentUserId > 0L && setupId > 0 ? tentUserId + "#" + setupId : "";
				if (rod != null && !overlayKey.isEmpty() && holder.adapter.activity.fishingOverlay != null && holder.card != null) {
					// When this recycled card last showed a different setup, that setup's overlay
					// is removed from the card before it takes the new key.
					if (holder.pendingKey != null && !holder.pendingKey.equals(overlayKey))
						holder.adapter.activity.fishingOverlay.removeOverlay(holder.pendingKey, holder.card);

					holder.pendingKey = overlayKey;
					FishingSetupOverlayView overlay = holder.adapter.activity.fishingOverlay;
					int avatarColor = AppUtils.userAvatarColor(tentUserId, userName);
					// Rod values default to tip 50, action 37 and power 2030 when the rod JSON
					// lacks them.
					int rodTip = rod.optInt("tip", 50);
					int rodActionValue = rod.optInt("action", 37);
					int rodPower = rod.optInt("power", 2030);
					// The floating mode needs the floating method and a state of inwater, fishon
					// or baitgone.
					boolean floating = "floating".equals(com.bumptech.glide.d_2.w(method)) && ("inwater".equals(com.bumptech.glide.d_2.w(targetState)) || "fishon".equals(com.bumptech.glide.d_2.w(targetState)) || "baitgone".equals(com.bumptech.glide.d_2.w(targetState)));
					boolean fishingFly = "fishon".equals(com.bumptech.glide.d_2.w(targetState));
					float animStart;
					if (floating) {
						// remainingRope is clamped to 0..149, then (r/149)^0.65 gives the start
						// point. r=149 gives 1.0, r=75 gives about 0.64, and r=0 gives 0.
						remainingRope = Math.max(0, Math.min(149, remainingRope));
						animStart = remainingRope <= 0 ? 0.0F : (float) Math.pow(remainingRope / 149.0F, 0.6499999761581421D);
					} else {
						// Other modes use the clamped power over 250, so 125 gives 0.5.
						animStart = Math.max(0, Math.min(250, targetPower)) / 250.0F;
					}

					// Register the setup on the overlay or update its existing entry
					FishingOverlayEntry entry = (FishingOverlayEntry) overlay.entries.get(overlayKey);
					if (entry == null) {
						overlay.entries.put(overlayKey, new FishingOverlayEntry(overlayKey, holder.card, floating, fishingFly, animStart, avatarColor, rodTip, rodActionValue, rodPower));
					} else {
						// An existing entry is re-anchored to the current card through a weak
						// reference and takes the fresh rod values.
						entry.anchorRef = new WeakReference<>(holder.card);
						entry.lineColor = avatarColor;
						entry.fishOn = fishingFly;
						entry.lineLength = rodTip;
						entry.lineSwing = rodActionValue;
						entry.lineLead = rodPower;
						// A mode switch snaps all three progress values to the new start and
						// zeroes animationStart, so no animation crosses modes.
						if (entry.casting != floating) {
							entry.casting = floating;
							entry.progress = entry.toProgress = entry.fromProgress = animStart;
							entry.animationStart = 0L;
						} else if (Math.abs(entry.toProgress - animStart) > 1.0E-4F) {
							entry.progress = FishingSetupOverlayView.advanceAnimation(entry, SystemClock.uptimeMillis());
							entry.fromProgress = entry.progress;
							entry.toProgress = animStart;
							entry.animationStart = SystemClock.uptimeMillis();
						}
					}

					// The overlay is redrawn after any add or update.
					overlay.invalidate();
				} else {
					holder.dismissOverlay();
				}

				holder.bindStateLabel(setup);
				holder.resizeCard();
				// True only when the setup was released to the searched name; an empty searchName
				// never matches.
				boolean hasTargetPlayer = !this.searchName.isEmpty() && releasedTo.equalsIgnoreCase(this.searchName);
				if (!releasedTo.isEmpty()) {
					holder.detail.setText(hasTargetPlayer ? this.activity.getStringSafe(R.string.belrenia_player_properly) : this.activity.getStringSafe(R.string.belrenia_player_by, new Object[]{releasedTo}));
				} else {
					holder.detail.setText("");
				}

				holder.detail.setText("");
				holder.detail.setVisibility(View.GONE);
				// Editing needs the user's own row or a row released to the searched name, and no
				// pending result. Actions also stay enabled on the user's own row while a result
				// is awaited.
				boolean showEdit = (isSelf || hasTargetPlayer) && !this.activity.awaitingResult;
				boolean actionsEnabled = showEdit || this.activity.awaitingResult && isSelf;
				JSONObject bonusFish = setup.optJSONObject("bonusItem");
				// The bonus item is cached only in the "bonusItem" state. In any other state the
				// cached entry is removed; its key is built with setupId first, then the user id.
				if ("bonusItem".equalsIgnoreCase(targetState) && bonusFish != null) {
					this.activity.cacheInstanceData(tentUserId, setupId, bonusFish);
				} else {
					if (!"bonusItem".equalsIgnoreCase(targetState) && tentUserId > 0L && setupId > 0)
						this.activity.cachedSetups.remove(InstanceActivity.buildCacheKey(setupId, tentUserId));
				}

				boolean landed = "landed".equalsIgnoreCase(targetState);
				// With editing allowed, a present item gets an equip task and a missing one gets a
				// select task; the last argument is 0 for the bait and 1 for the rod. Without
				// editing there is no action.
				Runnable baitAction = showEdit && bait != null ? new ItemEquipRunnable(this, tentUserId, userName, setupId, bait, landed, 0) : (showEdit ? new BaitRodSelectRunnable(this, tentUserId, userName, setupId, 0) : null);
				holder.bindActionButton(holder.rodFrame, holder.rodButton, holder.rodSlots, bait, actionsEnabled, baitAction, "bait");
				Runnable rodSetupAction = showEdit && rod != null ? new ItemEquipRunnable(this, tentUserId, userName, setupId, rod, landed, 1) : (showEdit ? new BaitRodSelectRunnable(this, tentUserId, userName, setupId, 1) : null);
				holder.bindActionButton(holder.baitFrame, holder.baitButton, holder.baitSlots, rod, actionsEnabled, rodSetupAction, "rod");
				ArrayList rigTypes2 = InstanceActivity.getBaitRigTypes(bait);
				boolean showRigPicker = isSelf && !this.activity.awaitingResult && !rigTypes2.isEmpty();
				// Switching method needs the rig picker, the "landed" state, more than one rig
				// type for the bait, a positive setup id and a name.
				boolean showMethodSwitch = showRigPicker && landed && rigTypes2.size() > 1 && setupId > 0 && !TextUtils.isEmpty(userName);
				JSONObject tentSession = this.activity.currentInstance != null ? this.activity.currentInstance.optJSONObject("tentSession") : null;
				boolean tentActive = InstanceActivity.isInstanceActive(tentSession);
				long ownerId = tentSession != null ? tentSession.optLong("startedByUserId", -1L) : -1L;
				if (tentActive && isSelf && tentUserId > 0L) {
					Long.compare(tentUserId, ownerId);
				}

				boolean onFishingTour = setup.optBoolean("onFishingTour", false);
				boolean isComp = this.activity.isCompetitionInstance();
				boolean tournamentActive = this.activity.isCompetitionActive();
				JSONObject spotData = this.activity.currentInstance != null ? this.activity.currentInstance.optJSONObject("spotDetails") : null;
				boolean nightModeNow = this.activity.isNightActive();
				// Placing is offered only on the user's own row, with no pending result, outside
				// competitions and tournaments, and not on a fishing tour.
				boolean showPlace = isSelf && !this.activity.awaitingResult && setupId > 0 && !TextUtils.isEmpty(userName) && !isComp && !tournamentActive && !onFishingTour;
				// Skipping applies only to the "spinning" method, and not while a tent session is
				// active.
				boolean showSkipSetup = isSelf && !this.activity.awaitingResult && "spinning".equals(method) && setupId > 0 && !TextUtils.isEmpty(userName) && !isComp && !tournamentActive && !tentActive;
				boolean retryTarget;
				// Matches only when retryCount is 2 or 4 and defaultLabel is this row's
				// "userId#setupId" key. A match disables the main button below.
				if (tentUserId > 0L && setupId > 0 && !TextUtils.isEmpty(this.activity.defaultLabel)) {
					retryTarget = (this.activity.retryCount == 2 || this.activity.retryCount == 4) && this.activity.defaultLabel.equals(tentUserId + "#" + setupId);
				} else {
					retryTarget = false;
				}

				// Marks the row whose key equals the activity's pending request id.
				boolean retryPending = tentUserId > 0L && setupId > 0 && (tentUserId + "#" + setupId).equals(this.activity.pendingRequestId);
				Runnable rigPickerAction = showMethodSwitch ? new SpotChoiceRunnable(this, userName, setupId, bait, method) : null;
				// Tour mode defaults to "normal" and tries per spot default to 15.
				Runnable skipSetup = showSkipSetup ? new ModeDialogRunnable(this, userName, setupId, onFishingTour, setup.optString("fishingTourMode", "normal"), setup.optInt("fishingTourTriesPerSpot", 15)) : null;
				Runnable placeAction = showPlace ? new TaskRunnable(17, this, tentSession) : null;
				// The sync action needs the user's own row, an active tent, no fishing tour and
				// night mode.
				boolean syncEnabled = isSelf && tentActive && !onFishingTour && nightModeNow;
				Runnable syncAction = syncEnabled ? new InstanceTask(this.activity, "campfire", 0, 3) : null;
				// Stopping a tour is offered only where skipping is shown and the setup is on a
				// tour.
				Runnable stopTourAction = showSkipSetup && onFishingTour ? new SpotSkipTask(this, userName, setupId, setup.optInt("fishingTourTriesPerSpot", 15), setup.optString("fishingTourMode", "normal")) : null;
				holder.applyButtons(isSelf, !foodItemsList.isEmpty(), showRigPicker, InstanceActivity.getRigIconRes(method), showMethodSwitch, rigPickerAction, showSkipSetup, true, onFishingTour, skipSetup, showPlace, true, tentActive, placeAction, syncEnabled, true, this.activity.autoScrollEnabled, syncAction, onFishingTour, stopTourAction, retryPending, tentUserId, setupId);
				Runnable mainAction;
				if (showEdit) {
					// Editable rows in the "bonusItem" state get the bonus task; other editable
					// rows get the catalog sync task.
					if ("bonusItem".equalsIgnoreCase(targetState)) {
						mainAction = new BonusItemTask(this, setup, tentUserId, setupId, user);
					} else {
						mainAction = new CatalogSyncTask(this, user, setup, targetState, 0);
					}
				} else {
					mainAction = null;
				}

				// The main button stays disabled for the row that matches the retry target, even
				// when actions are enabled.
				boolean manualReadyEnabled = actionsEnabled && !retryTarget;
				holder.bindMainButton(setup, targetState, method, fallbackRange, manualReadyEnabled, mainAction);
				// Line and haul timers are computed separately, each with its own activity cache.
				// The panels hide only when both are absent.
				LandingTimer leftTimerData1 = InstanceActivity.computeLandingTimer(holder.adapter.activity, setup, "remainingLandingTime", "line", holder.adapter.activity.landingTimers);
				LandingTimer rightTimerData1 = InstanceActivity.computeLandingTimer(holder.adapter.activity, setup, "remainingLandingTimeHaul", "haul", holder.adapter.activity.haulCache);
				if (leftTimerData1 == null && rightTimerData1 == null) {
					holder.hidePanels();
				} else {
					// The left ring color comes from fallbackRange in four bands: up to 60, 61 to
					// 130, 131 to 190, and above 190. For example, 150 falls in the third band.
					int powerRingColor = fallbackRange <= 60 ? -12860309 : (fallbackRange <= 130 ? -2043830 : (fallbackRange <= 190 ? -26052 : -896944));
					if (holder.landingPanel != null) {
						holder.landingPanel.setVisibility(View.VISIBLE);
						holder.landingPanel.setAlpha(1.0F);
					}

					FishingCardHolder.bindCountdown(holder.landingFrame, holder.leftCountdown, leftTimerData1, powerRingColor);
					FishingCardHolder.bindCountdown(holder.rightFrame, holder.rightCountdown, rightTimerData1, -10962689);
					int landingVelocity = setup.optInt("landingVelocity", 0);
					boolean adjustableRemainingTime = showEdit && setupId > 0 && !TextUtils.isEmpty(userName);
					if (holder.fightPanel != null) {
						holder.fightPanel.setVisibility(View.VISIBLE);
						holder.fightPanel.setAlpha(actionsEnabled ? 1.0F : 0.82F);
					}

					if (holder.bonusText != null) {
						// "%+d" always prints a sign, so 5 shows "+5" and 0 shows "+0".
						// Locale.ROOT keeps the digits the same on every device locale.
						holder.bonusText.setText(String.format(Locale.ROOT, "%+d", landingVelocity));
					}

					if (holder.leftLabel != null) {
						holder.leftLabel.setEnabled(adjustableRemainingTime);
						holder.leftLabel.setAlpha(adjustableRemainingTime ? 1.0F : 0.45F);
						// Both labels share one listener type: 0 selects the left timer and 1 the
						// right.
						holder.leftLabel.setOnClickListener(adjustableRemainingTime ? new StepClickListener(holder, userName, setupId, landingVelocity, setup, 0) : null);
					}

					if (holder.rightLabel != null) {
						holder.rightLabel.setEnabled(adjustableRemainingTime);
						holder.rightLabel.setAlpha(adjustableRemainingTime ? 1.0F : 0.45F);
						holder.rightLabel.setOnClickListener(adjustableRemainingTime ? new StepClickListener(holder, userName, setupId, landingVelocity, setup, 1) : null);
					}
				}

				if (holder.stateIcon != null) {
					// Other users' rows get the request icon only when no result is pending.
					if (this.activity.awaitingResult || isSelf) {
						holder.stateIcon.setVisibility(View.GONE);
						holder.stateIcon.setOnClickListener(null);
					} else {
						boolean isHighlighted = !TextUtils.isEmpty(this.highlightedName) && this.highlightedName.equals(userName);
						holder.stateIcon.setVisibility(View.VISIBLE);
						holder.stateIcon.setImageResource(isHighlighted ? 2131165537 : 2131165512);
						boolean allowOutsideFriends = isHighlighted;
						if (!isHighlighted) {
							// Friendship is checked against the session user's "friends" array,
							// and is false when the app, session or user is missing.
							boolean isFriend = tentUserId > 0L && this.activity.app != null && this.activity.app.sessionData != null ? InstanceActivity.containsUserId(this.activity.app.sessionData.user != null ? this.activity.app.sessionData.user.optJSONArray("friends") : null, tentUserId) : false;
							allowOutsideFriends = isFriend;
						}

						// The listener is attached even when a request is not allowed; it receives
						// canRequest and the highlight flag.
						boolean canRequest = setupId > 0 && !TextUtils.isEmpty(userName) && allowOutsideFriends;
						holder.stateIcon.setAlpha(canRequest ? 1.0F : 0.35F);
						holder.stateIcon.setOnClickListener(new ConfirmClickListener(this, canRequest, userName, setupId, isHighlighted));
					}
				}
			}
		}
	}

	/**
	 * Dismisses the overlay of the holder passed in, so a released card keeps no overlay.
	 */
	@Override
	public final void f(androidx.recyclerview.widget.h0_2 viewHolder) {
		((FishingCardHolder) viewHolder).dismissOverlay();
	}

	/**
	 * Null names become empty strings. The rows are copied into this adapter's own list, so later
	 * changes to the caller's list do not affect it.
	 */
	public final void updateSetups(ArrayList<ObjectPair> items, long currentUserId, String searchName, String highlightedName, boolean showPlaceholder, boolean endReached, int waitingCount) {
		this.currentUserId = currentUserId;
		this.searchName = searchName == null ? "" : searchName;
		this.highlightedName = highlightedName == null ? "" : highlightedName;
		this.showPlaceholder = showPlaceholder;
		this.endReached = endReached;
		this.waitingCount = waitingCount;
		this.items.clear();
		this.items.addAll(items);
		if (this.activity.fishingOverlay != null) {
			// Builds the set of keys that should stay, using the same "userId#setupId" rule and
			// the same rod requirement as the binding code.
			HashSet<String> active = new HashSet<>();
			Iterator<ObjectPair> itemIterator = this.items.iterator();

			while (itemIterator.hasNext()) {
				ObjectPair item = itemIterator.next();
				if (item != null) {
					JSONObject userItem = item.first;
					JSONObject setupItem = item.second;
					if (setupItem != null && setupItem.optJSONObject("rod") != null) {
						long userId = userItem.optLong("id", userItem.optLong("userId", -1L));
						int setupId = setupItem.optInt("setupId", setupItem.optInt("id", -1));
						if (userId > 0L && setupId > 0)
							active.add(userId + "#" + setupId);
					}
				}
			}

			// Drop overlay entries whose setups are no longer listed
			FishingSetupOverlayView overlay = this.activity.fishingOverlay;
			// The overlay is redrawn only when at least one entry was removed.
			boolean removed = false;
			Iterator entryIterator = overlay.entries.entrySet().iterator();
			while (entryIterator.hasNext()) {
				if (!active.contains(((Map.Entry) entryIterator.next()).getKey())) {
					entryIterator.remove();
					removed = true;
				}
			}

			if (removed)
				overlay.invalidate();
		}

		// c() runs last, once the fields, the row list and the overlay are all updated.
		this.c();
	}
}
