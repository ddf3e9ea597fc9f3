package com.anythink.net.model.volume;

/**
 * 音量适配器的多type布局
 */
public interface VolumeUiModel {
}
