package com.elnenia.bianjibao.event;

/** Posted when the client list dialog closes. */
public class Placeholder {
}
