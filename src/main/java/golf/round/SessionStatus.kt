package golf.round

/**
 * Held in RoundConfig.roundStatus, which both equals and hashCode compare.
 */
enum class SessionStatus {
    NOT_STARTED,            // 시작되지 않음
    IN_PROGRESS,            // 시작되었고 아직 완료되지 않음
    DISCARDED,              // 중단되고 폐기됨
    FINISHED,               // 정상 완료
}
