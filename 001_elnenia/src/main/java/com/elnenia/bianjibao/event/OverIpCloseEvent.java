package com.elnenia.bianjibao.event;

/** Posted when the too-many-clients dialogs close. */
public class OverIpCloseEvent {
}
