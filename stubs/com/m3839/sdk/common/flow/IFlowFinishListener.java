// Stand-in for the game platform SDK's common module: callback when a flow ends.
package com.m3839.sdk.common.flow;

public interface IFlowFinishListener<T> {
    void onFlowFinish(T data, int code, String msg);
}
