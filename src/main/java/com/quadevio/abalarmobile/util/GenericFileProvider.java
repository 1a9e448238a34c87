package com.quadevio.abalarmobile.util;

import androidx.core.content.FileProvider;

/**
 * This class extends of FileProvider and represents a custom content provider for distributing files
 * Filepaths can be returned from the getUriForFile(Context, String, File) method. 
 */
public class GenericFileProvider extends FileProvider {

}
