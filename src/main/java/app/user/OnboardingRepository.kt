package app.user

import at.intros.api.models.IxleBex
import at.intros.api.models.cpf.CpfData

interface OnboardingRepository {

    suspend fun setSingleMetadataValue(metadataId: Long, value: String, onResult: (Boolean) -> Unit)

    suspend fun getMetadataValues(id: Long, type: String, onSuccess: (Any?) -> Unit, onError: () -> Unit)

    suspend fun getOnboardingMetadata(onError: () -> Unit): List<CpfData?>

    suspend fun deleteMetadataValues(metadataId: Long, onResult: (Boolean) -> Unit)

    suspend fun putOnboardingSeen(): Boolean

    suspend fun getUserMetadataValues(metadataId: Long, onSuccess: (Any?) -> Unit, onFailure: () -> Unit): Unit?

    suspend fun setIxleBex(sharing: IxleBex, onError: () -> Unit): IxleBex?

    suspend fun setUserMetadataValues(metadataId: Long, values: List<Any?>, onResult: (Boolean) -> Unit)

    suspend fun getIxleBex(onError: () -> Unit): IxleBex?
}
