package consent

/** The four consent types of the analytics consent mode. */
enum class ConsentKind { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }
