package com.dalvovel;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dalvovel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 235;
  public static final String VERSION_NAME = "2.3.5";
  public static final String API_BASE_URL = "https://api.service.example:444/api/";
  public static final String FILE_PROVIDER_AUTHORITY = "com.dalvovel.file_provider_authority";
}
