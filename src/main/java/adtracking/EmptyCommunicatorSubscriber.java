/*
 * AppLovin communicator subscriber that declares no members of its own.
 */
package adtracking;

import com.applovin.communicator.AppLovinCommunicatorSubscriber;

public final class EmptyCommunicatorSubscriber implements AppLovinCommunicatorSubscriber {
}
