// Stand-in for the game platform SDK's common module: marker interface for models.
package com.m3839.sdk.common.interfaces;

public interface IBaseModel {
}
