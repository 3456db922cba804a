package com.google.android.ads.nativetemplates;

/**
 * Stand-in for the style class of Google's native ad templates, which no registry here serves:
 * TemplateView only keeps it, so it holds nothing.
 */
public class NativeTemplateStyle {
}
