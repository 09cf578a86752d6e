/*
 * Runs the practice screen for arithmetic within 20. newQuestion returns a random addition or
 * subtraction as a prompt paired with its answer. MainScreen keeps the current question, the typed
 * answer, the correct count and a feedback message in remembered state, and the check button
 * parses the answer and updates all four. rememberSoundManager ties one SoundManager to the
 * composition, so right and wrong checks play different tones, and it hands the manager to
 * SoundManagerDisposer as the effect's disposal result.
 */
package cn.com.lanrolia.kousuan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.com.lanrolia.kousuan.ui.navigation.Screen
import cn.com.lanrolia.kousuan.utils.SoundManager
import kotlin.random.Random

@Composable
fun MainScreen(navController: NavHostController) {
    val soundManager = rememberSoundManager()
    // 当前题目：题面和答案
    var question by remember { mutableStateOf(newQuestion()) }
    // Holds only digits, because the field's onValueChange filters out every other character.
    var answer by remember { mutableStateOf("") }
    // Only a correct check increases it; a wrong answer never resets it.
    var correctCount by remember { mutableStateOf(0) }
    var message by remember { mutableStateOf("") }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_name)) },
                actions = {
                    IconButton(onClick = { navController.navigate(Screen.Settings.route) }) {
                        Icon(Icons.Default.Settings, contentDescription = stringResource(R.string.menuSettings))
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "答对 $correctCount 题", style = MaterialTheme.typography.titleMedium)
            Text(text = question.first, style = MaterialTheme.typography.displaySmall)
            // Because of the digit filter, a pasted "-3" becomes "3". This costs nothing, because
            // newQuestion never produces a negative answer.
            OutlinedTextField(
                value = answer,
                onValueChange = { answer = it.filter(Char::isDigit) },
                label = { Text("你的答案") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true
            )
            // toIntOrNull gives null both for an empty field and for a digit string too long for
            // Int; both cases show the prompt to enter an answer.
            Button(onClick = {
                val value = answer.toIntOrNull()
                when {
                    value == null -> message = "请输入答案"
                    // A correct answer replaces the question and clears the field for the next
                    // attempt. A wrong answer keeps both, so the same question can be tried again.
                    value == question.second -> {
                        soundManager.playCorrect()
                        correctCount++
                        question = newQuestion()
                        answer = ""
                        message = "答对了！"
                    }
                    else -> {
                        soundManager.playWrong()
                        message = "答错了，正确答案是 ${question.second}"
                    }
                }
            }) {
                Text("检查")
            }
            Text(text = message)
        }
    }
}

/**
 * remember keeps one SoundManager across recompositions. DisposableEffect, keyed on that instance,
 * runs its block once, and the block must return the DisposableEffectResult that
 * SoundManagerDisposer supplies.
 */
@Composable
fun rememberSoundManager(): SoundManager {
    val context = LocalContext.current
    val soundManager = remember { SoundManager(context) }
    DisposableEffect(soundManager) {
        SoundManagerDisposer(soundManager)
    }
    return soundManager
}

// 20以内的加法或减法：两个数和结果都不超过20
private fun newQuestion(): Pair<String, Int> {
    // nextInt excludes its upper bound, so a is 1 to 19.
    val a = Random.nextInt(1, 20)
    // Addition and subtraction are chosen with equal chance.
    return if (Random.nextBoolean()) {
        // b is 1 to 20 - a, so the sum never exceeds 20. For example, with a = 19 the only choice
        // is b = 1, which gives 20.
        val b = Random.nextInt(1, 21 - a)
        "$a + $b = ?" to a + b
    } else {
        // b is 1 to a, so the difference is 0 to a - 1 and never negative. With a = 1 the only
        // question is "1 - 1 = ?", whose answer is 0.
        val b = Random.nextInt(1, a + 1)
        "$a - $b = ?" to a - b
    }
}
