/*
 * Builds a two-column grid of buttons that edit the shared config object directly, each click
 * writing through a lambda into one of its fields. Button labels double as state: each click
 * handler reads the current value back from its own label text, works out the next value, stores
 * it, then relabels the button. Closing the screen normalizes the config, saves it and switches
 * back to the parent passed to the constructor.
 */
package com.garvovel.cullingplus.screen;

import com.garvovel.cullingplus.CullingPlusConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Settings screen for Culling+. Lists every setting as a button
 * (toggles) or a cycle button (numbers).
 *
 * <p>Click toggles directly, click number buttons to step through
 * a range. Changes apply instantly to the in-memory config; the
 * config file is written when the screen is closed.
 */
@Environment(EnvType.CLIENT)
public final class CullingPlusConfigScreen extends class_437 {
	private final class_437 parent;
	/**
	 * Fetched once when the screen is built; every action lambda writes into this instance, which
	 * method_25419 later normalizes and saves.
	 */
	private final CullingPlusConfig config = CullingPlusConfig.get();

	public CullingPlusConfigScreen(class_437 parent) {
		super(class_2561.method_43470("Culling+ Settings"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		// Columns sit 155 left of centre and 5 right of it, so 150-wide buttons leave a 10-pixel
		// gap; a width of 400 gives x positions 45 and 205.
		int cx = this.field_22789 / 2;
		int leftX = cx - 155;
		int rightX = cx + 5;

		// Rows start at 52 and advance by 26, leaving 6 pixels between 20-high buttons; the seven
		// rows run from y 52 to 208.
		int y = 52;
		int step = 26;

		this.method_37063(toggle(leftX, y, "Entity culling",
				config.entityCulling, v -> config.entityCulling = v));
		this.method_37063(toggle(rightX, y, "Block entity culling",
				config.blockEntityCulling, v -> config.blockEntityCulling = v));
		y += step;
		this.method_37063(toggle(leftX, y, "Hidden entity tick throttling",
				config.hiddenEntityTickThrottling, v -> config.hiddenEntityTickThrottling = v));
		this.method_37063(toggle(rightX, y, "Glass and beacon face culling",
				config.cullGlassInteractions, v -> config.cullGlassInteractions = v));
		y += step;
		this.method_37063(toggle(leftX, y, "Distant particle culling",
				config.particleCulling, v -> config.particleCulling = v));
		this.method_37063(toggle(rightX, y, "Cloud culling",
				config.cloudCulling, v -> config.cloudCulling = v));
		y += step;
		this.method_37063(toggle(leftX, y, "Sound culling",
				config.soundCulling, v -> config.soundCulling = v));
		this.method_37063(cycle(rightX, y, "Particle distance",
				(int) config.particleDistance, 8, 256, v -> config.particleDistance = v));
		y += step;
		this.method_37063(cycle(leftX, y, "Sound distance",
				(int) config.soundDistance, 8, 256, v -> config.soundDistance = v));
		this.method_37063(cycle(rightX, y, "Ray samples",
				config.raySamples, 1, 9, v -> config.raySamples = v));
		y += step;
		this.method_37063(cycle(leftX, y, "Update interval",
				config.updateIntervalTicks, 1, 20, v -> config.updateIntervalTicks = v));
		this.method_37063(cycle(rightX, y, "Min cull distance",
				(int) config.minimumDistance, 0, 64, v -> config.minimumDistance = v));
		y += step;
		this.method_37063(cycle(leftX, y, "Tick throttle dist",
				(int) config.tickThrottleDistance, 8, 128, v -> config.tickThrottleDistance = v));

		this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> method_25419())
				.method_46434(cx - 75, this.field_22790 - 34, 150, 20)
				.method_46431());
	}

	private class_4185 toggle(int x, int y, String label, boolean initial, ToggleAction action) {
		return class_4185.method_46430(toggleLabel(label, initial), button -> {
			// The new state comes from the current label, not from initial: text ending in ON
			// flips to false, anything else to true.
			boolean newValue = !button.method_25369().getString().endsWith("ON");
			action.set(newValue);
			button.method_25355(toggleLabel(label, newValue));
		}).method_46434(x, y, 150, 20).method_46431();
	}

	private class_4185 cycle(int x, int y, String label, int initial, int min, int max, IntAction action) {
		return class_4185.method_46430(valueLabel(label, initial), button -> {
			// The current value is the last space-separated token of the label
			int current = Integer.parseInt(button.method_25369().getString().substring(button.method_25369().getString().lastIndexOf(' ') + 1));
			// Steps up by one and wraps once max is reached, so ray samples at 9 go to 1; a value
			// already above max also wraps to min.
			int next = current >= max ? min : current + 1;
			action.set(next);
			button.method_25355(valueLabel(label, next));
		}).method_46434(x, y, 150, 20).method_46431();
	}

	private class_2561 toggleLabel(String label, boolean value) {
		return class_2561.method_43470(label + ": " + (value ? "ON" : "OFF"));
	}

	private class_2561 valueLabel(String label, int value) {
		return class_2561.method_43470(label + ": " + value);
	}

	@Override
	public void method_25419() {
		// Normalizing before saving means the written file holds whatever normalize() changes.
		config.normalize();
		CullingPlusConfig.save();
		this.field_22787.method_1507(parent);
	}

	/**
	 * Setter callbacks let the single toggle and cycle helpers serve every config field.
	 */
	@Environment(EnvType.CLIENT)
	private interface ToggleAction {
		void set(boolean value);
	}

	@Environment(EnvType.CLIENT)
	private interface IntAction {
		void set(int value);
	}
}
