/*
 * Callback contract with one no-argument onFinished method and no return value.
 */
package app.onboarding

interface OnboardingFinishListener {

    fun onFinished()
}
