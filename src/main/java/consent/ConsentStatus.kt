package consent

/** Whether one consent type is granted. */
enum class ConsentStatus { GRANTED, DENIED }
