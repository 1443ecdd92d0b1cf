/*
 * Declares the suspend operations for onboarding metadata, user metadata values, the
 * onboarding-seen flag and the IxleBex setting; the metadata calls report through callbacks and
 * return Unit?, while the others return their result directly.
 */
package app.user

import at.intros.api.models.IxleBex
import at.intros.api.models.IxleBexInfo
import at.intros.api.models.cpf.CpfData
import at.intros.api.models.cpf.CpfDataValue

interface OnboardingRepository {

    suspend fun setSingleMetadataValue(metadataId: Long, value: String, onResult: (Boolean) -> Unit): Unit?

    suspend fun getMetadataValues(id: Long, type: String, onSuccess: (List<CpfDataValue>?) -> Unit, onError: () -> Unit): Unit?

    suspend fun getOnboardingMetadata(onError: () -> Unit): List<CpfData?>

    suspend fun deleteMetadataValues(metadataId: Long, onResult: (Boolean) -> Unit): Unit?

    suspend fun putOnboardingSeen(): Boolean

    /**
     * Unlike getMetadataValues, this hands back plain strings rather than CpfDataValue items.
     */
    suspend fun getUserMetadataValues(metadataId: Long, onSuccess: (List<String>?) -> Unit, onFailure: () -> Unit): Unit?

    suspend fun setIxleBex(sharing: IxleBex, onError: () -> Unit): IxleBex?

    suspend fun setUserMetadataValues(metadataId: Long, values: List<String>, onResult: (Boolean) -> Unit): Unit?

    suspend fun getIxleBex(onError: () -> Unit): IxleBexInfo?
}
