/*
 * Five weather states. NONE has ordinal 0, and ordinals follow declaration order up to STORM at 4.
 */
package app.client.ui;

public enum WeatherCondition {
	NONE, DRIZZLE, RAIN, SNOW, STORM;
}
