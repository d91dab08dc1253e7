/*
 * Pairs a survey id with a PostHog survey event condition, exposed as immutable fields and
 * getters.
 */
package survey

import com.posthog.surveys.SurveyEventCondition

class SurveyEventTrigger(
    @JvmField val surveyId: String,
    @JvmField val condition: SurveyEventCondition,
) {
    fun getCondition(): SurveyEventCondition = condition

    fun getSurveyId(): String = surveyId
}
