package com.dalvovel.utils;

import androidx.core.content.FileProvider;

/**
 * The app's FileProvider, declared in the manifest with the authority
 * BuildConfig.FILE_PROVIDER_AUTHORITY; it shares the PDF and e-mail attachments.
 */
public class GenericFileProvider extends FileProvider {
}
