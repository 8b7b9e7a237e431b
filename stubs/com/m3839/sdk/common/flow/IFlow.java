// Stand-in for the game platform SDK's common module: a step that can be started.
package com.m3839.sdk.common.flow;

public interface IFlow {
    void start();
}
