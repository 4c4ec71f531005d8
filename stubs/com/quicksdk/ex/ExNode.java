/*
 * Stand-in for the channel-aggregator library QuickSDK (no registry here serves it): only the
 * members that the project calls. Where an error was caught.
 */
package com.quicksdk.ex;

public enum ExNode {
    INIT, EXIT
}
