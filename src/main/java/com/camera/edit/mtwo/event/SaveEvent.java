package com.camera.edit.mtwo.event;

/**
 * Posted on the EventBus once a picture is saved into the save folder.
 */
public final class SaveEvent {
}
